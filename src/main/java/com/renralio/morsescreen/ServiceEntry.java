package com.renralio.morsescreen;

import com.belrovio.callback2.Callback;

/* Holds the implementation classes of a service
 * and the instances cached for it */
@SuppressWarnings({ "rawtypes" })
final class ServiceEntry {
	// Parallel arrays; ServiceLocator reads only index 0 of each.
	public Class[] classes = null;
	public Callback[] instances = null;

	public ServiceEntry(Class[] classes, Callback[] instances) {
		this.classes = classes;
		this.instances = instances;
	}
}
