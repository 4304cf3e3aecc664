package com.minezo.tiantiannvshenapollo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The resource package screen. The game names no download source, so it shows the package level
 * it was started for and fetches nothing.
 */
public class DownloadActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		int pkgLv = getIntent().getIntExtra("pkgLv", 0);
		TextView operateType = (TextView) findViewById(R.id.operateType);
		operateType.setText("资源包等级：" + pkgLv);
	}
}
