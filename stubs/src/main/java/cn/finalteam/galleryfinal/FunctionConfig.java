// Stand-in for GalleryFinal 1.4 (not served): what a gallery, camera or crop call may do.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

/**
 * Only crop-square can be read back in this stub; GalleryFinal's own config also answers for
 * preview and edit.
 */
public class FunctionConfig implements Serializable {
    private final boolean enablePreview;
    private final boolean enableEdit;
    private final boolean cropSquare;

    private FunctionConfig(Builder builder) {
        enablePreview = builder.enablePreview;
        enableEdit = builder.enableEdit;
        cropSquare = builder.cropSquare;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public static class Builder {
        private boolean enablePreview;
        private boolean enableEdit;
        private boolean cropSquare;

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
