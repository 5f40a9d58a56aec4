// Stand-in for the outside media code's codec list: the device's codecs and their features.
package s4;

import android.media.MediaCodecInfo;

public interface b_2 {

  int i();

  MediaCodecInfo c(int index);

  boolean m();

  boolean e(String codecName, MediaCodecInfo.CodecCapabilities capabilities);

  boolean k(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);
}
