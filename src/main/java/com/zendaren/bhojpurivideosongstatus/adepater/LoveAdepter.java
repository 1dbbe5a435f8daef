/*
 * Lists Love clips and opens a tapped one in Display; ClipAdepater does the row work.
 */
package com.zendaren.bhojpurivideosongstatus.adepater;

import android.content.Context;

import com.zendaren.bhojpurivideosongstatus.Display;
import com.zendaren.bhojpurivideosongstatus.Api.Love;

import java.util.List;

public class LoveAdepter extends ClipAdepater {
    public LoveAdepter(List<Love> list, Context context) {
        super(list, context, Display.class);
    }
}
