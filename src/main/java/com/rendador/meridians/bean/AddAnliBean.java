package com.rendador.meridians.bean;

import android.net.Uri;

/**
 * One picture of a case being written: where it is on the phone, and whether it is chosen while
 * pictures are being selected.
 */
public class AddAnliBean {
    private Uri uri;
    private boolean choice;

    public AddAnliBean(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
