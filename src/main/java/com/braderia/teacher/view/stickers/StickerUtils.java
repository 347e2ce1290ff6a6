/*
 * Adds a drawable resource as a new, selected sticker, which StickerView centres on its next draw.
 */
package com.braderia.teacher.view.stickers;

import androidx.core.content.ContextCompat;

public class StickerUtils {

    /**
     * 添加一张居中的贴纸
     */
    public static void addSticker(StickerView stickerView, int drawableRes) {
        stickerView.addSticker(new Sticker(ContextCompat.getDrawable(stickerView.getContext(), drawableRes)));
    }
}
