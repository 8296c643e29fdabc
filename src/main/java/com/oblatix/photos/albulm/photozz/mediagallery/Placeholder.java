/*
 * Declares an empty package-private class with no members.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

class Placeholder {
}
