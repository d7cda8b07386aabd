package moreapps.mvp;

import com.dradario.moreapps.model.entity.AppModel;

import java.util.List;

/**
 * MoreApps section.
 */
public interface MoreAppsSection {
    /**
     * @return title of this section
     */
    String getTitle();

    /**
     * @return list of apps in this section
     */
    List<AppModel> getApps();

    /**
     * Returns one app of this section by its position.
     */
    AppModel getApp(final int index);

    /**
     * Refresh data of this section.
     */
    void refresh();
}
