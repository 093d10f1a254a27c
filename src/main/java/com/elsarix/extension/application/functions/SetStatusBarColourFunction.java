/*
 * Sets the window's status bar colour from an integer passed as the first argument and returns a
 * boolean telling whether the colour was applied.
 */
package com.elsarix.extension.application.functions;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.application.ApplicationContext;
import com.elsarix.extension.application.util.FREUtils;

public class SetStatusBarColourFunction implements FREFunction
{
	public static final String TAG = SetStatusBarColourFunction.class.getSimpleName();
	
	
	
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
		{
			ApplicationContext ctx = (ApplicationContext) context;
			
			boolean success = false;
			// When ctx.v is false nothing changes and false is returned.
			if ( ctx.v )
			{
				// Drops any alpha byte and rebuilds an opaque colour: 0x80FF0000 masks to
				// 0xFF0000, formats as "#FF0000" and parses to 0xFFFF0000.
				int color = Color.parseColor( String.format( "#%06X" , (0xFFFFFF & args[0].getAsInt()) ) );
				// Status bar colours need Lollipop or later; on older versions success stays
				// false.
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
				{
					FREUtils.log( TAG, "color= %x", color );
					
					Activity activity = context.getActivity();
					Window window = activity.getWindow();
					
					// clear FLAG_TRANSLUCENT_STATUS flag:
					window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
					
					// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
					window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
					
					// finally change the color
					window.setStatusBarColor( color );
					
					success = true;
				}
			}
			
			result = FREObject.newObject( success );
		}
		catch (Exception e)
		{
			// A missing argument or a failed conversion lands here, and null is returned instead
			// of a boolean.
			FREUtils.handleException( e );
		}
		
		return result;
	}

}
