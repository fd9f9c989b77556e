// Stand-in for the handset's DoJa runtime: "resource:///NAME" is NAME at the root of the application's classpath.
package com.nttdocomo.ui;

import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class MediaManager {
	public static MediaImage getImage(String loc){
		String n=loc.substring("resource:///".length());
		return new MediaImage(){
			Image im;
			public void use() throws IOException{
				URL u=MediaManager.class.getResource("/"+n);
				if(u==null)throw new IOException("no resource "+n);
				im=new Image(ImageIO.read(u));
			}
			public Image getImage(){
				return im;
			}
		};
	}
}
