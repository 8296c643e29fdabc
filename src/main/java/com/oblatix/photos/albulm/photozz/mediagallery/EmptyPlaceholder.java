/*
 * An empty package-private class with no fields or methods.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

class EmptyPlaceholder {
}
