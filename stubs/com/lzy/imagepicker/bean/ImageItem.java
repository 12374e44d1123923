// Stand-in for the lzy imagepicker library (com.lzy.imagepicker): one picked image, with the upload
// state and percentage the app's feedback screen shows.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public int uploadResult;
    public int progress;
}
