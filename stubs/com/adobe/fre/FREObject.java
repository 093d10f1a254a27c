// Stand-in for Adobe AIR's FREObject: an ActionScript value handed across.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	/**
	 * Wrong types throw ClassCastException here; AIR throws FRETypeMismatchException.
	 */
	public String getAsString() {
		return (String) value;
	}

	public int getAsInt() {
		return ((Number) value).intValue();
	}

	public double getAsDouble() {
		return ((Number) value).doubleValue();
	}

	public boolean getAsBool() {
		return (Boolean) value;
	}
}
