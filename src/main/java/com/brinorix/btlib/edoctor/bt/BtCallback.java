/*
 * Contract with a release() hook and an attach() that receives a BtFragment.
 */
package com.brinorix.btlib.edoctor.bt;

public interface BtCallback {
    void release();

    void attach(BtFragment frag);

}
