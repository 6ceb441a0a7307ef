/*
 * Prints its arguments, loads a PDF, picks one page by its 1-based number and writes every image
 * XObject in that page's resources as a JPEG. The output folder defaults to "temp/" and the name
 * to "image.jpg".
 */
package org.allalor.valayavedan;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageTree;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class PDFImageExtractorMain {
	
	///Path/to/file pageno path/to/output/ name.extension
	//example: path/to/file 4 "path/to/output/" "name.jpg"
	public static void main(String[] args) throws IOException  {
		
		
		for (String s : args) {
		    System.out.println(s);
		}
		
		String fileName = args[0];
		int pageNumber = Integer.parseInt(args[1]);
		// The folder is joined to the file name without a separator, so it must end with one.
		String outputFolder = args.length>2?args[2]:"temp/";
		String outputName = args.length>3?args[3]:"image.jpg";
			
		
		PDDocument doc = PDDocument.load(new File(fileName));
		try {
			PDPageTree pages = doc.getDocumentCatalog().getPages();
			// Page numbers are 1-based, so an argument of 4 selects index 3.
			PDPage page = pages.get(pageNumber-1);
		
			PDResources resources = page.getResources();
			Iterable<COSName> imageNames = resources.getXObjectNames();
			int i = 0;
			for(COSName name: imageNames) {
				PDXObject object = resources.getXObject(name);
				if(object instanceof PDImageXObject) {
					// The counter rises only for images, so form XObjects skip no numbers.
					System.out.println("Found image: #"+ ++i);
					BufferedImage image = ((PDImageXObject) object).getOpaqueImage();
					// With the defaults, the second image becomes "temp/2-image.jpg".
					File out = new File(outputFolder+i+"-"+outputName);
				    // Output is always JPEG, whatever extension the name carries.
				    ImageIO.write(image, "jpg", out);
				}
			}
		} finally {
			doc.close();
		}
		
		
				
	}

}
