/*
 * Loading spinner image, hidden until shown; QideaExtend casts its background to AnimationDrawable
 * to start and stop it.
 */
package org.cocos2dx.QideaExtend;

import android.widget.ImageView;

import org.cocos2dx.QideaDK.R;
import org.cocos2dx.lib.Cocos2dxActivity;

public class QideaProgressBar extends ImageView {
	public QideaProgressBar(Cocos2dxActivity context) {
		super(context);
    	setBackgroundResource(R.anim.qidea_progress_bar);
    	setVisibility(GONE);
    	setScaleType(ScaleType.FIT_CENTER);
	}
}
