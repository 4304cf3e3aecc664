/*
 * Wraps a ProgressDialog that shows a custom layout with an animated image. startLoading shows it
 * and starts the frame animation, and stopLoading dismisses it. The animation field records
 * whether it is showing, so repeated calls to either method do nothing.
 */
package com.syvevan.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public class LoadingDialog extends ProgressDialog {
	
	AnimationDrawable animation;
	public Context context;

	public LoadingDialog(Context context) {  
		// The style is looked up by name at run time, so it must exist in the host app's
		// resources.
		super(context, ResourceUtil.getResourceId(context, "style", "CustomProgressDialog"));  
		this.context=context;
		setProgressStyle(ProgressDialog.STYLE_SPINNER); 
		
		getWindow().getAttributes().gravity = Gravity.CENTER; 
		setIndeterminate(true);  
		setCancelable(false);  
		
		
	} 
	public void startLoading(){
		if(animation==null){
			show(); 
			setContentView(ResourceUtil.getResourceId(context, "layout", "sy_processdialog_base")); 
			ImageView imageView = (ImageView) findViewById(ResourceUtil.getResourceId(context, "id", "id_waittingImageView")); 
			// The layout's image must have an AnimationDrawable background, or this cast fails.
			animation = (AnimationDrawable) imageView.getBackground();
			animation.start();
		}
	}
	public void stopLoading(){
		if(animation!=null){
			dismiss();
			animation.stop();
			animation=null;
		}
	}
}
