/*
 * Hosts the game on Cocos2dx and wires it to two bridges: on create it builds the WeChat bridge
 * from the launch intent's extras, then builds and initialises QideaExtend. Later intents hand
 * only their extras to the WeChat bridge, and QideaExtend is torn down before the base activity
 * is.
 */
package org.cocos2dx.QideaDK;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.QideaExtend.QideaExtend;
import org.cocos2dx.QideaExtend.QideaWeiXinImp;
import org.cocos2dx.QideaExtend.QideaWeiXinInterface;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity. weiXin is set before QideaExtend is built, because its constructor reads it.
 */
public class JSGLua extends Cocos2dxActivity {
	public QideaWeiXinInterface weiXin;
	private QideaExtend qideaExtend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weiXin = new QideaWeiXinImp();
		weiXin.init(this, getIntent().getExtras());
		qideaExtend = new QideaExtend(this);
		qideaExtend.init();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiXin.setBundle(intent.getExtras());
	}

	@Override
	protected void onDestroy() {
		qideaExtend.onDestroy();
		super.onDestroy();
	}
}
