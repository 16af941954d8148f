package com.rendador.meridians.fragment;

import android.support.v4.app.Fragment;

/**
 * A pager page that loads its data only once it is shown: the pager tells each page whether it
 * is the one on screen, and a page that becomes visible runs lazyLoad(), which checks isVisible
 * (and its own readiness) before loading.
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
