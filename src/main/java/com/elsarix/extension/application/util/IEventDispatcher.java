package com.elsarix.extension.application.util;

/**
 * ApplicationController and Authorisation send events through this, for example
 * UI_NAVIGATION_CHANGED with a mode string.
 */
public interface IEventDispatcher
{

    /**
     * Dispatch the given event with the code according to the function
     * specified.
     *
     * Event should be one of @see com.elsarix.extension.application.events.ApplicationEvents
     * Args can be used to pass through additional information if available
     */
    public void dispatchEvent( String event, String args );

}
