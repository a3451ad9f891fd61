// Stand-in for the library class com.ustwo.clockwise.model.AssetItem, which is not served here.
// It holds only the members this app uses.
package com.ustwo.clockwise.model;

import android.graphics.Bitmap;

public class AssetItem {
    public String identifier;
    public String name;
    public Bitmap bitmap;

    public AssetItem(String identifier, String name, Bitmap bitmap) {
        this.identifier = identifier;
        this.name = name;
        this.bitmap = bitmap;
    }
}
