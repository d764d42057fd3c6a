package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.xml.sax.SAXException;

/**
 * Prints XSL-FO documents: renders them to PDF with Apache FOP and sends the PDF to the
 * default printer
 */
public final class DocumentPrinter {
    /** The one printer of the program */
    private static final DocumentPrinter instance = new DocumentPrinter();

    public static DocumentPrinter getInstance() {
        return instance;
    }

    /**
     * Renders an XSL-FO file to a PDF file next to it, with the same name and the extension
     * .pdf, and prints the PDF on the default printer; no default printer is an IOException
     */
    public void print(String foFile, int copies) throws IOException {
        // The printer is checked first, so no PDF is written when there is none.
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        if (service == null) {
            throw new IOException("Nu exista o imprimanta implicita");
        }
        // Only a trailing .fo is dropped: reteta.fo gives reteta.pdf, and a.txt gives a.txt.pdf.
        File pdfFile = new File(foFile.replaceFirst("\\.fo$", "") + ".pdf");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(pdfFile))) {
            // conf/fop.xconf is read relative to the working directory, on every print.
            FopFactory fopFactory = FopFactory.newInstance(new File("conf/fop.xconf"));
            Fop fop = fopFactory.newFop(MimeConstants.MIME_PDF, out);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The identity transform feeds the FO file to FOP, which writes the PDF while parsing.
            transformer.transform(new StreamSource(new File(foFile)),
                    new SAXResult(fop.getDefaultHandler()));
        } catch (SAXException | TransformerException ex) {
            throw new IOException("Documentul nu poate fi generat: " + ex.getMessage(), ex);
        }
        // The PDF stream has been closed by this point, so the file printed is complete.
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        // Copies must be at least 1, otherwise it throws IllegalArgumentException.
        attributes.add(new Copies(copies));
        try (InputStream in = new FileInputStream(pdfFile)) {
            service.createPrintJob().print(
                    new SimpleDoc(in, DocFlavor.INPUT_STREAM.PDF, null), attributes);
        } catch (PrintException ex) {
            throw new IOException("Documentul nu poate fi tiparit: " + ex.getMessage(), ex);
        }
    }
}
