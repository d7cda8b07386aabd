/*
 * MoreAppsPresenter subclass that routes app clicks to the MoreAppsFragment it was given at
 * construction.
 */
package app.moreapps;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dradario.moreapps.model.entity.MoreAppsFeature;
import com.dradario.promo.lanvitec.LanviTecNavigator;

import org.jetbrains.annotations.Nullable;

public final class LanviTecController extends MoreAppsPresenter {
    final MoreAppsFragment listener;

    /**
     * Package-private, so only code in app.moreapps can create it.
     */
    LanviTecController(MoreAppsFragment listener, FragmentActivity activity, Activity root, MoreAppsFeature feature, LanviTecNavigator navigator) {
        super(root, feature, navigator);
        this.listener = listener;
    }

    /**
     * The parameter may be null and is forwarded to the fragment unchanged.
     */
    @Override
    public void onAppClick(@Nullable String param) {
        this.listener.forwardAppClick(param);
    }
}
