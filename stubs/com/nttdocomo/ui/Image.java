// Stand-in for the handset's DoJa runtime: a decoded picture.
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;

public class Image {
	BufferedImage b;
	Image(BufferedImage b){
		this.b=b;
	}
}
