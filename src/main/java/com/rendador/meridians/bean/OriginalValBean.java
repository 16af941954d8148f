package com.rendador.meridians.bean;

import java.util.List;

/**
 * The server's answer to one meridian point's four readings (GETORIGINALVAL_URL): the values that
 * StartTestActivity draws for the point.
 */
public class OriginalValBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
