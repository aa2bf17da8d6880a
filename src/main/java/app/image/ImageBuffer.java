package app.image;

import utils.ListUtils;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.annotation.concurrent.Immutable;

/**
 * Represents a camera or image buffer that wraps either a byte array or a bitmap, along with size and rotation information.
 */
@Immutable
public final class ImageBuffer {
  public final int width;
  public final int height;
  public final int format;
  public final int rotation;

  public volatile ByteBuffer buffer;
  public volatile Bitmap bitmap;

  /**
   * Byte arrays are taken as NV21 frames; width, height and rotation are used as given.
   */
  public ImageBuffer(byte[] arr, int width, int height, int rotation) {
    ListUtils.checkNotNull(arr);
    ByteBuffer buffer = ByteBuffer.wrap(arr);
    this.buffer = ListUtils.checkNotNull(buffer);
    ((Buffer) buffer).rewind();
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.format = ImageFormat.NV21;
  }

  public ImageBuffer(Bitmap bitmap) {
    this.bitmap = ListUtils.checkNotNull(bitmap);
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    this.rotation = 0;
    // -1 marks a bitmap-backed buffer, distinct from the NV21 byte path.
    this.format = -1;
  }
}
