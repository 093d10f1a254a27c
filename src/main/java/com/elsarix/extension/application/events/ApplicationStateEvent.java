/*
 * Holds the event code strings for the home and lock states.
 */
package com.elsarix.extension.application.events;

public class ApplicationStateEvent
{

	public static String	CODE_HOME		=	"home";

	public static String	CODE_LOCK		=	"lock";

}
