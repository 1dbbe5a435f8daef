/*
 * Lists All clips and opens a tapped one in Display; all row logic lives in ClipAdepater.
 */
package com.zendaren.bhojpurivideosongstatus.adepater;

import android.content.Context;

import com.zendaren.bhojpurivideosongstatus.Display;
import com.zendaren.bhojpurivideosongstatus.Api.All;

import java.util.List;

public class AllAdepater extends ClipAdepater {
    public AllAdepater(List<All> list, Context context) {
        super(list, context, Display.class);
    }
}
