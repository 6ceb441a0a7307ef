/*
 * Runs the extractor on page 2 of a generated two-page PDF and checks that both images of that
 * page, and nothing from page 1, are written as numbered JPEG files.
 */
package org.allalor.valayavedan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDFImageExtractorMainTest {

	@Test
	void writesEachImageOfThePageAsItsOwnJpeg(@TempDir File dir) throws IOException {
		File pdf = new File(dir, "in.pdf");
		try (PDDocument doc = new PDDocument()) {
			addPage(doc, LosslessFactory.createFromImage(doc, new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB)));
			addPage(doc, JPEGFactory.createFromImage(doc, new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB)),
					LosslessFactory.createFromImage(doc, new BufferedImage(30, 15, BufferedImage.TYPE_INT_ARGB)));
			doc.save(pdf);
		}
		// Arguments are the input file, the page number, an output prefix ending in a separator
		// and a base file name; each output gets its 1-based index and a hyphen in front.
		PDFImageExtractorMain.main(new String[] {pdf.getPath(), "2", dir.getPath() + File.separator, "pic.jpg"});

		Set<String> sizes = new HashSet<>();
		for (String name : new String[] {"1-pic.jpg", "2-pic.jpg"}) {
			BufferedImage image = ImageIO.read(new File(dir, name));
			sizes.add(image.getWidth() + "x" + image.getHeight());
		}
		assertEquals(new HashSet<>(Arrays.asList("20x10", "30x15")), sizes);
		// Only in.pdf and the two JPEGs are expected; page 1's 5x5 image would make a fourth file.
		assertEquals(3, dir.list().length);
	}

	private static void addPage(PDDocument doc, PDImageXObject... images) {
		PDPage page = new PDPage();
		// Images are only registered here and never drawn, so they must be found through the page
		// resources.
		page.setResources(new PDResources());
		for (PDImageXObject image : images) {
			page.getResources().add(image);
		}
		doc.addPage(page);
	}
}
