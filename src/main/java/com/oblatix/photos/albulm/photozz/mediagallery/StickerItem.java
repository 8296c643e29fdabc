/*
 * Holds a sticker name, which StickerListAdapter loads through Glide.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

public class StickerItem {
    public String name;

    public String getName() {
		return this.name;
	
}

public void setName(String str) {
		this.name = str;
	
}
}
