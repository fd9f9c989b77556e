// Stand-in for the handset's DoJa runtime: the application class the handset creates and starts.
package com.nttdocomo.ui;

public abstract class IApplication {
	public abstract void start();
}
