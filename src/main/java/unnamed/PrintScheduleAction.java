package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JPopupMenu;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;
import ro.deversoft.utils.noarch.FileUtils;

/**
 * Handles the action of printing a schedule
 */
final class PrintScheduleAction implements ActionListener {
    /**
     * The program context containing the relevant variables
     */
    private ProgramContext context;

    /**
     * The popup menu containing the relevant menu items
     */
    private JPopupMenu menu;

    /**
     * Creates a new instance of the PrintScheduleAction class
     *
     * @param ctx       The program context containing the relevant variables
     * @param menu      The popup menu containing the relevant menu items
     */
    PrintScheduleAction(ProgramContext ctx, JPopupMenu menu) {
        this.context = ctx;
        this.menu = menu;
    }

    /**
     * Handles the action taken when a schedule is printed
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        ClinicaController controller = ProgramPanel.getController(context.panel);
        int medicId = ProgramPanel.getMedicId(context.panel);
        Date date = ProgramPanel.getDate(context.panel);

        try {
            Vector appointments = controller.getAppointments(date, medicId);
            // Templates are read from the conf folder relative to the working directory.
            String docTemplate = "conf" + File.separator + "program.txt";
            String lineTemplate = "conf" + File.separator + "linie_program.txt";
            String docStr = FileUtils.readFileToString(docTemplate);
            String data = "";
            AppointmentEntry appointment;
            String lineStr;
            String med = "";
            // Each appointment fills a fresh copy of the line template, appended with a newline;
            // an empty list leaves the entries empty.
            for (int i = 0; i < appointments.size(); i++) {
                appointment = (AppointmentEntry) appointments.elementAt(i);
                // Re-read on every pass because the placeholders are replaced in place.
                lineStr = FileUtils.readFileToString(lineTemplate);

                // The medic name comes from the last appointment and stays empty when there are
                // none.
                med = TextEscaper.escape(appointment.medicName);
                String spec = TextEscaper.escape(appointment.specialty);
                String type = TextEscaper.escape(appointment.consultation);
                String person = TextEscaper.escape(String.valueOf(appointment.patient));
                String time = TextEscaper.escape(String.valueOf(appointment.hour));
                lineStr = ClinicaController.replace(lineStr, "%%Specializare%%", spec);
                lineStr = ClinicaController.replace(lineStr, "%%consultatie%%", type);
                lineStr = ClinicaController.replace(lineStr, "%%pacient%%", person);
                lineStr = ClinicaController.replace(lineStr, "%%ora%%", time);
                data += lineStr + "\n";
            }

            docStr = ClinicaController.replace(docStr, "%%medic%%", med);
            docStr = ClinicaController.replace(docStr, "%%data%%",
                    DateFormats.dayFormat.format(date));
            docStr = ClinicaController.replace(docStr, "%%entries%%", data);

            // The output file is overwritten on each print in the working directory.
            String fileName = "programari_1.fo";
            FileWriter writer = new FileWriter(fileName);
            writer.write(docStr);
            // The file must be closed before printing; an exception before this point leaves the
            // writer open.
            writer.close();

            DocumentPrinter.getInstance().print(fileName, 1);
        } catch (IOException ioe) {
            ErrorReporter.report(controller, ioe);
        }

        // The table is reloaded whether or not printing succeeded.
        ProgramPanel.getAppointmentTable(context.panel).setData(
                ProgramPanel.getController(context.panel).
                        getAppointments(ProgramPanel.getDate(context.panel),
                                ProgramPanel.getMedicId(context.panel)));
        menu.setVisible(false);
    }
}
