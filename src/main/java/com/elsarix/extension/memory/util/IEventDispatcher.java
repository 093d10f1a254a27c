/*
 * Contract for forwarding an event given as a type string and data string.
 */
package com.elsarix.extension.memory.util;

public interface IEventDispatcher
{

	public void dispatchEvent (
			String type,
			String data);

}
