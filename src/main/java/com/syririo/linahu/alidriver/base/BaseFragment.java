package com.syririo.linahu.alidriver.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

/**
 * Fragment that hosts a FragmentDelegate, as BaseActivity does for an ActivityDelegate: on attach
 * it makes the presenter and then the delegate, attaches the delegate's view contract to the
 * presenter, and from then on forwards the fragment's lifecycle to the delegate.
 * <p>
 * Fragments give their type arguments in either order (view and presenter), so they are left
 * unbounded here and the presenter getters take their type from the caller. Each factory name a
 * fragment overrides is a hook; the first that yields something is used.
 */
public abstract class BaseFragment<A, B> extends Fragment {

    private BasePresenter presenter;
    private FragmentDelegate delegate;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        // On a second attach the presenter and delegate from the first are kept; only
        // delegate.onAttach runs again.
        if (delegate == null) {
            presenter = makePresenter();
            delegate = makeDelegate(context);
            delegate.setFragment(this);
            // Attached before the delegate inflates, since delegates start loading in onViewBound.
            if (presenter != null) {
                presenter.attachView(delegate.getViewContract());
            }
        }
        delegate.onAttach(context);
    }

    private BasePresenter makePresenter() {
        BasePresenter made = createPresenter();
        if (made == null) made = newPresenter();
        if (made == null) made = newPresenterImpl();
        if (made == null) made = providePresenter();
        if (made == null) made = initPresenter();
        // This may be null; then nothing is attached and the presenter getters return null.
        return made;
    }

    private FragmentDelegate makeDelegate(Context context) {
        FragmentDelegate made = createView(context);
        if (made == null) made = createDelegate(context);
        if (made == null) made = createViewDelegate(context);
        if (made == null) {
            // Every fragment must override one delegate factory, or attaching fails here.
            throw new IllegalStateException(getClass().getName() + " makes no FragmentDelegate");
        }
        return made;
    }

    // Presenter factories: a fragment overrides one of them.

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter newPresenter() {
        return null;
    }

    protected BasePresenter newPresenterImpl() {
        return null;
    }

    protected BasePresenter providePresenter() {
        return null;
    }

    protected BasePresenter initPresenter() {
        return null;
    }

    // Delegate factories: a fragment overrides one of them.

    protected FragmentDelegate createView(Context context) {
        return null;
    }

    protected FragmentDelegate createDelegate(Context context) {
        return null;
    }

    protected FragmentDelegate createViewDelegate(Context context) {
        return null;
    }

    // The presenter made on attach, typed as the caller needs it.

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getFragmentPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T obtainPresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getBasePresenter() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T getPresenterInstance() {
        return (T) presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BasePresenter> T presenter() {
        return (T) presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate used here always exists, because onAttach runs before onCreate.
        delegate.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The delegate inflates here, and its root view becomes the fragment's view.
        delegate.onCreateView(inflater, container, savedInstanceState);
        return delegate.getRootView();
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    /** Forwarded only when the fragment is left for good, as BaseActivity does. */
    @Override
    public void onPause() {
        super.onPause();
        // isRemoving covers the fragment's own removal; isFinishing covers the host screen
        // closing.
        if (isRemoving() || getActivity().isFinishing()) {
            delegate.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegate.onDetach();
    }
}
