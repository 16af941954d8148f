/*
 * Stand-in for Umeng's share and sign-in SDK (not served; a share service isn't rebuilt): where
 * the share board shows (0: centre, or bottom) and the shape of its entries (0: square, or circle).
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 1;
    public static final int BG_SHAPE_CIRCULAR = 1;

    public int position;
    public int itemShape;

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
        itemShape = shape;
    }
}
