// Stand-in for Adobe AIR's FREBitmapData: a BitmapData handed across.
package com.adobe.fre;

public class FREBitmapData extends FREObject {
	FREBitmapData(Object value) {
		super(value);
	}
}
