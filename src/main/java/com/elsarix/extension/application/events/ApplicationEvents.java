/*
 * Holds the event code string for a UI navigation change.
 */
package com.elsarix.extension.application.events;

public class ApplicationEvents
{

	public static String	UI_NAVIGATION_CHANGED		=	"ui:navigation:changed";

}
