package com.brinorix.btlib.edoctor.bt;

import android.support.v4.app.Fragment;

/**
 * A screen part that a BtCallback is attached to.
 */
public class BtFragment extends Fragment {
}
