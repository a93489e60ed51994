package com.syririo.linahu.alidriver.base;

import android.content.Intent;
import android.os.Bundle;

import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
 * Screen that hosts an ActivityDelegate: it makes the presenter, then the delegate (which is
 * handed the presenter), attaches the delegate's view contract to the presenter, shows the
 * delegate's root view and forwards its lifecycle to the delegate.
 * <p>
 * Screens name their two factories in several ways (createPresenter, newPresenter…
 * and createView, createDelegate…); each name is a hook here that a screen overrides, and the
 * first one that yields a presenter (or a delegate) is used. Every getter of the presenter
 * (getPresenter, getCurrentPresenter…) returns the one made once in onCreate.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivitySimple {

    private P presenter;
    private ActivityDelegate<V> delegate;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = makePresenter();
        // The presenter may be null when no factory is overridden; then nothing is attached and
        // every presenter getter returns null.
        delegate = makeDelegate();
        // Attached before the root view is inflated, since delegates start loading in onViewBound.
        if (presenter != null) {
            // The cast is unchecked, so a contract of the wrong type raises no error here; it
            // fails only when the presenter uses it.
            presenter.attachView((V) delegate.getViewContract());
        }
        // getRootView is read before delegate.onCreate, so the delegate's views exist when its
        // onCreate runs.
        setContentView(delegate.getRootView());
        delegate.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private P makePresenter() {
        P made = providePresenter();
        if (made == null) made = onCreatePresenter();
        if (made == null) made = initPresenter();
        if (made == null) made = newPresenter();
        if (made == null) made = buildPresenter();
        if (made == null) made = createPresenterWrapper();
        if (made == null) made = createController();
        if (made != null) {
            return made;
        }
        // createPresenter returns Object, so it is asked last. Its result is used only when it is
        // a BasePresenter; anything else means no presenter.
        Object candidate = createPresenter();
        return candidate instanceof BasePresenter ? (P) candidate : null;
    }

    private ActivityDelegate<V> makeDelegate() {
        ActivityDelegate<V> made = createView();
        if (made == null) made = createDelegate();
        if (made == null) made = createViewDelegate();
        if (made == null) made = onCreateViewDelegate();
        if (made == null) made = onCreateView();
        if (made != null) {
            return made;
        }
        // Every screen must override one delegate factory; without one, onCreate fails here.
        throw new IllegalStateException(getClass().getName() + " makes no ActivityDelegate");
    }

    // Presenter factories: a screen overrides one of them.

    protected Object createPresenter() {
        return null;
    }

    protected P providePresenter() {
        return null;
    }

    protected P onCreatePresenter() {
        return null;
    }

    protected P initPresenter() {
        return null;
    }

    protected P newPresenter() {
        return null;
    }

    protected P buildPresenter() {
        return null;
    }

    protected P createPresenterWrapper() {
        return null;
    }

    protected P createController() {
        return null;
    }

    // Delegate factories: a screen overrides one of them.

    protected ActivityDelegate<V> createView() {
        return null;
    }

    protected ActivityDelegate<V> createDelegate() {
        return null;
    }

    protected ActivityDelegate<V> createViewDelegate() {
        return null;
    }

    protected ActivityDelegate<V> onCreateViewDelegate() {
        return null;
    }

    protected ActivityDelegate<V> onCreateView() {
        return null;
    }

    // The presenter made in onCreate, typed as the caller needs it.

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getCurrentPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getPresenterInstance() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getBasePresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T obtainPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getAttachedPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T btPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getPersenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T bindPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getP() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getModel() {
        return (T) presenter;
    }

    /**
     * Called by the main screen's delegate once its views are bound; the window needs nothing
     * more than the theme gives it.
     */
    public void setupActivity() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegate.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    /** Delegates tear down in onPause what onViewBound made once, so it is forwarded only when
     *  the screen is left for good, not while another screen is in front of it. */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            delegate.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so getIntent() inside the delegate's two callbacks returns the
        // new intent.
        setIntent(intent);
        delegate.onNewIntent(intent);
        delegate.onIntentChanged(intent);
    }

    /**
     * A delegate answers true from handleBackPressed when it has handled the back key itself (one
     * asks for confirmation before leaving).
     */
    @Override
    public void onBackPressed() {
        if (!delegate.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
