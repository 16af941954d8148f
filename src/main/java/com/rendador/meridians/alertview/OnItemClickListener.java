package com.rendador.meridians.alertview;

/**
 * Told which button of an AlertView was tapped: the cancel button is -1, the others count from 0.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
