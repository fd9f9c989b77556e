// Stand-in for the handset's DoJa runtime: a picture resource, decoded by use().
package com.nttdocomo.ui;

public interface MediaImage {
	void use() throws Exception;
	Image getImage();
}
