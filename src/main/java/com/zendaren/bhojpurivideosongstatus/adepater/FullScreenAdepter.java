/*
 * Lists FullScreen clips and, unlike the other category adapters, opens a tapped one in
 * FullDisplay.
 */
package com.zendaren.bhojpurivideosongstatus.adepater;

import android.content.Context;

import com.zendaren.bhojpurivideosongstatus.FullDisplay;
import com.zendaren.bhojpurivideosongstatus.Api.FullScreen;

import java.util.List;

public class FullScreenAdepter extends ClipAdepater {
    public FullScreenAdepter(List<FullScreen> list, Context context) {
        super(list, context, FullDisplay.class);
    }
}
