/*
 * Abstract purchase store base that holds an Activity source and a thread-safe listener list for
 * subclasses, which must also handle activity results.
 */
package billing;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseBillingFeature implements PurchaseStore {

    private final ActivityProvider2 activityProvider;

    private final List<billing.IaProduct> getListeners;

    public BaseBillingFeature(ActivityProvider2 activityProvider) {
        this.activityProvider = activityProvider;
        // A CopyOnWriteArrayList lets listeners be added or removed while another thread is
        // iterating over the list.
        getListeners = new CopyOnWriteArrayList<billing.IaProduct>();
    }

    public final Activity getActivity() {
        return activityProvider.getActivity();
    }

    protected final List<billing.IaProduct> getListeners() {
        return getListeners;
    }

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
