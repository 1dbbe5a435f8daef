// Stand-in for the ad SDK: an ad service is not rebuilt here, so this serves no ads and asks no
// network; it only lets the screens' own ad code run.
package com.facebook.ads;

public interface Ad {
}
