/*
 * Builds an AWT maintenance panel with save, restore and data-initialisation controls, and wires
 * each control to one of the private actions below. The save buttons first ask for a name through
 * get_nom_fich and store it in the shared nomFichier field. Only when a name came back do they
 * call the matching save method, which hands that field to Save_bd. The Excel save, the quick save
 * and the Excel restore set Bloqueur_ajax.BLOQUE_AJAX, start a Bloqueur_ajax on MainFrame.fenetre,
 * and run the Save_bd work on a separate thread that clears the flag afterwards. Both file
 * restores need two confirmations and the installation password, and initialisation runs Init_data
 * only when four entity lists are all empty.
 */
package norridor.c4_gui.user_03maintenance;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.ImagePanel;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonJXHyperlink;

import norridor.c0_ON_OFF.OnOff;
import norridor.c0_OutilsBD.Save_bd;
import norridor.c0_OutilsBD.Save_type_info;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.messages.Messages;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_servicesTREADS.Init_data;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.SECURITY.LoginPanel;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

/**
 * Extends the AWT Panel but holds Swing components. Every control is a field, so the constructor
 * can both place it and attach its listener.
 */
public class SaveDataMaintenancePanel extends Panel {

    /**
     * Filled in the constructor from ConfigImages.chmImgEcole with a preferred size of 302 by 163,
     * and placed alone in the bottom area.
     */
    ImagePanel ecoleIMG;

    /**
     * Both SQL save buttons end in sauvegarder_sql and differ only in the type code they pass: 1
     * for this one, 2 for btSave_SQL_no.
     */
    MonBouton btSave_SQL = new MonBouton("Sous fichier SQL/Path Include  -  BLOQUÉ");
    MonBouton btSave_SQL_no = new MonBouton("Sous fichier SQL/Path No Include  -  BLOQUÉ");
    /**
     * One of the save controls left enabled; on success its save path goes on to call
     * OnOff.arreterProgrammeSansAvertissement.
     */
    MonBouton btSave_rapide = new MonBouton("Sauvegarde rapide", new ImageIcon(ConfigImages.img_enregistrer));
    MonBouton btSave_XLS = new MonBouton("Sous fichier Excel  -  BLOQUÉ", new ImageIcon(ConfigImages.img_excel));

    MonBouton bt_recuperer_sql = new MonBouton("Source : Fichier SQL  -  BLOQUÉ");
    MonBouton bt_recuperer_xls = new MonBouton("Source : Fichier Excel  -  BLOQUÉ");
    /**
     * Left enabled, unlike the SQL and Excel restore buttons. Its handler still requires
     * confirmation and the installation password before reaching recuperer_bd_simple.
     */
    MonBouton bt_recuperer_simple = new MonBouton("Récupération simple (fichier .scl)");

    /**
     * A hyperlink rather than a button, but it takes an ActionListener the same way, so it is
     * disabled and wired like the others.
     */
    MonJXHyperlink btInit = new MonJXHyperlink("Initialiser les données dans la BD  -  BLOQUÉ");

    /**
     * Disables six controls first, then builds the top column, then the image area, then attaches
     * every listener. A disabled control fires no action events, so the handlers of those six stay
     * inert until something enables them.
     */
    public SaveDataMaintenancePanel() {
        btSave_SQL.setEnabled(false);
        btSave_SQL_no.setEnabled(false);
        btSave_XLS.setEnabled(false);
        bt_recuperer_sql.setEnabled(false);
        bt_recuperer_xls.setEnabled(false);
        btInit.setEnabled(false);

        setBackground(ConfigSCOLUX.couleurFond);
        setLayout(new BorderLayout());
        Panel haut = new Panel();
        haut.setLayout(new BoxLayout(haut, BoxLayout.Y_AXIS));

        JLabel lbl;
        haut.add(lbl = new JLabel(Messages.maintenance_syst));
        lbl.setFont(new Font("", Font.BOLD, 23));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        JLabel lbl6;
        haut.add(lbl6 = new JLabel("<html><b><i>"
                + "opérations délicates ! ".toUpperCase()
                + "</b>Au moindre doute, faites-vous assister par les Techniciens de Scolux ! <br><b>"
                + "600000001/600000002/600000003"));
        haut.add(new JLabel(" "));
        haut.add(new JSeparator(JSeparator.HORIZONTAL));

        JLabel lbl001;
        haut.add(lbl001 = new JLabel(Messages.sauvegardeDATA));
        lbl001.setFont(new Font("", Font.BOLD, 20));
        lbl001.setForeground(ConfigSCOLUX.couleur_entete_table1);
        JLabel lbl2;
        haut.add(lbl2 = new JLabel("<html><b><i>Il est bon d'effectuer l'opération de sauvegarde au moins"
                + " après la clôture de chaque séquence ou trimestre..."
                + "<br>Copier les dossiers de sauvegarde en dehors de votre ordinateur afin de pouvoir"
                + " récupérer vos données en cas de problème du serveur !"));
        lbl2.setFont(new Font("", Font.BOLD, 14));
        JLabel lbl2a;
        haut.add(lbl2a = new JLabel("<html><b><i>Il est conseillé d'effectuer les sauvegarde sous"
                + " les 02 formes (sous fichier Excel et sous fichier SQL)"));
        lbl2a.setFont(new Font("", Font.BOLD, 14));

        btSave_rapide.setForeground(ConfigSCOLUX.couleurTitreRs);
        btSave_rapide.setFont(new Font("", Font.BOLD, 14));
        haut.add(btSave_rapide);
        haut.add(new JLabel(" "));

        btSave_XLS.setFont(new Font("", Font.BOLD, 14));
        haut.add(btSave_XLS);
        haut.add(new JLabel(" "));
        haut.add(btSave_SQL);
        haut.add(new JLabel("              "));
        haut.add(btSave_SQL_no);
        haut.add(new JLabel(" "));
        haut.add(new JSeparator(JSeparator.HORIZONTAL));
        JLabel lbl0011;
        haut.add(lbl0011 = new JLabel(Messages.recupererDATA));
        lbl0011.setFont(new Font("", Font.BOLD, 20));
        lbl0011.setForeground(ConfigSCOLUX.couleur_entete_table1);
        JLabel lbl22;
        haut.add(
                lbl22 = new JLabel(
                        "<html><b><i>En cas de perte de données ou de changement du serveur,"
                        + " utiliser un fichier de sauvagarde pour restaurer votre BD..."));
        lbl22.setForeground(Color.white);
        lbl22.setFont(new Font("", Font.BOLD, 13));
        JLabel lbl24a;
        haut.add(lbl24a = new JLabel("Bien vouloir utiliser l'interface IMPORTER de SCOLUX WEB"));
        lbl24a.setFont(new Font("", Font.BOLD, 13));

        bt_recuperer_simple.setFont(new Font("", Font.BOLD, 14));
        bt_recuperer_simple.setForeground(ConfigSCOLUX.couleurTitreRs);
        bt_recuperer_xls.setFont(new Font("", Font.BOLD, 14));
        haut.add(bt_recuperer_simple);
        haut.add(new JLabel("          "));
        haut.add(bt_recuperer_xls);
        haut.add(new JLabel("          "));
        haut.add(bt_recuperer_sql);
        bt_recuperer_xls.setEnabled(false);
        bt_recuperer_sql.setEnabled(false);
        haut.add(new JLabel(" "));
        haut.add(new JSeparator(JSeparator.HORIZONTAL));
        JLabel lbl0011k;
        haut.add(lbl0011k = new JLabel(Messages.initialiserDATA));
        lbl0011k.setFont(new Font("", Font.BOLD, 20));
        lbl0011k.setForeground(ConfigSCOLUX.couleur_entete_table1);
        JLabel lbl3;
        haut.add(lbl3 = new JLabel("<html><b><i>Elle permet de charger la BD avec des données initiales..."));
        lbl3.setFont(new Font("", Font.BOLD, 13));
        // haut uses BoxLayout, which ignores the "Center" name, so the link is simply appended
        // below lbl3 like the other children.
        haut.add("Center", btInit);
        haut.add(new JLabel(" "));

        haut.add(new JSeparator(JSeparator.HORIZONTAL));
        JLabel lbl4;
        haut.add(lbl4 = new JLabel("<html><h2>Faites-vous assister de préférence car certaines erreurs de maintenance"
                + " sont irréversibles !"));
        // These colours are applied after the labels were added, which is fine because nothing is
        // displayed until the panel is shown.
        lbl2.setForeground(Color.white);
        lbl3.setForeground(Color.white);
        lbl4.setForeground(Color.white);
        lbl6.setFont(new Font("", Font.BOLD, 14));
        // "First" is the BorderLayout page-start position, so the text column sits at the top and
        // the image panel in "South" sits at the bottom.
        add("First", haut);

        Panel contenu = new Panel();
        ecoleIMG = new ImagePanel();
        ecoleIMG.setPreferredSize(new Dimension(302, 163));
        ecoleIMG.setImage(ConfigImages.chmImgEcole);
        contenu.add(ecoleIMG);
        add("South", contenu);

        btSave_SQL.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The name must be stored in the field before the save method runs, because that
                // method reads nomFichier rather than taking a parameter. A null result, from a
                // cancel or a blank entry, skips the save.
                nomFichier = get_nom_fich();
                if (nomFichier != null) {
                    sauvegarder_sql(1);
                }
            }
        });
        btSave_SQL_no.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                nomFichier = get_nom_fich();
                if (nomFichier != null) {
                    sauvegarder_sql(2);
                }
            }
        });
        btSave_XLS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                nomFichier = get_nom_fich();
                if (nomFichier != null) {
                    sauvegarder_xls();
                }
            }
        });
        btSave_rapide.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                nomFichier = get_nom_fich();
                if (nomFichier != null) {
                    sauvegarder_rapide();
                }
            }
        });
        bt_recuperer_sql.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The SQL restore only shows a written procedure, so one confirmation suffices and
                // no password is asked.
                if (AlerteDialogue.confirmer("Vraiment procéder à une récupération ?")) {
                    recuperer_bd_sql();
                }
            }
        });
        bt_recuperer_xls.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (AlerteDialogue.confirmer("Vraiment procéder à une récupération ?")) {
                    AlerteDialogue.alerte("Cette opération va supprimer les données actuelles"
                            + " et restaurer celles du fichier");
                    String pwd = AlerteDialogue.showInputPasswdDialog("Récupération des données",
                            "Mot de passe d'installation");
                    // The null check keeps a cancelled password prompt away from equals(). Any
                    // result that is not equal to ConfigSCOLUX.DEFAULT_PASSWD_OPEN, including
                    // null, ends in the wrong-password error.
                    if (pwd != null && pwd.equals(ConfigSCOLUX.DEFAULT_PASSWD_OPEN)) {
                        // A second confirmation comes after the password. Declining it shows the
                        // cancellation error and changes nothing.
                        if (AlerteDialogue.confirmer("Vraiment continuer ? OPERATION IRREVERSIBLE ! ?")) {
                            recuperer_bd_xls();
                        } else {
                            AlerteDialogue.erreur("OPERATION ANNULEE !");
                        }
                    } else {
                        AlerteDialogue.erreur("Mauvais Mot de passe !");
                    }
                }
            }
        });
        bt_recuperer_simple.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (AlerteDialogue.confirmer("Vraiment procéder à une récupération ?")) {
                    AlerteDialogue.alerte("Cette opération va supprimer les données actuelles"
                            + " et restaurer celles du fichier");
                    String pwd = AlerteDialogue.showInputPasswdDialog("Récupération des données",
                            "Mot de passe d'installation");
                    if (pwd != null && pwd.equals(ConfigSCOLUX.DEFAULT_PASSWD_OPEN)) {
                        if (AlerteDialogue.confirmer("Vraiment continuer ? OPERATION IRREVERSIBLE ! ?")) {
                            recuperer_bd_simple();
                        } else {
                            AlerteDialogue.erreur("OPERATION ANNULEE !");
                        }
                    } else {
                        AlerteDialogue.erreur("Mauvais Mot de passe !");
                    }
                }
            }
        });
        btInit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The lists are checked in the order students, staff, classes, subjects. The first
                // non-empty one aborts with its own message, so initialisation proceeds only when
                // all four are empty.
                if (!(new ServiceEleveImpl()).listeDesElevesEntities().isEmpty()) {
                    AlerteDialogue.erreur("<html><h2>Impossible d'initialiser car la BD contient déjà certains élèves !"
                            + "<br>Procéder par l'ajout par liste...");
                    return;
                }
                if (!(new ServicePersonnelImpl()).listeDesPersonnelsEntities().isEmpty()) {
                    AlerteDialogue.erreur("<html><h2>Impossible d'initialiser car la BD contient déjà certains personnels !"
                            + "<br>Tout supprimer d'abord...");
                    return;
                }
                if (!(new ServiceClasseImpl()).listeDesClassesEntities().isEmpty()) {
                    AlerteDialogue.erreur("<html><h2>Impossible d'initialiser car la BD contient déjà certaines classes !"
                            + "<br>Tout supprimer d'abord...");
                    return;
                }
                if (!(new ServiceMatiereImpl()).listeDesMatieresEntities().isEmpty()) {
                    AlerteDialogue.erreur("<html><h2>Impossible d'initialiser car la BD contient déjà certaines matières !"
                            + "<br>Tout supprimer d'abord...");
                    return;
                }
                if (AlerteDialogue.confirmer("Voulez-vous vraiment initialiser les données de la BD ?")) {
                    AlerteDialogue.alerte("Cliquer pour commencer, puis attendre jusqu'au message de fin !");
                    // The flag is raised and the blocker started before Init_data starts, so the
                    // blocker is already up while the data is being loaded.
                    Bloqueur_ajax.BLOQUE_AJAX = true;
                    new Bloqueur_ajax(MainFrame.fenetre, false, false).start();
                    AlerteDialogue.alerte("Lancer");
                    new Init_data().start();
                }
            }
        });
    }

    /**
     * Returns a trimmed name with spaces replaced by underscores, or null after an alert when the
     * prompt is cancelled or left blank. For example, "  sauvegarde mars " becomes
     * "sauvegarde_mars", and "   " gives null.
     */
    private String get_nom_fich() {
        String msg = AlerteDialogue
                .showInputDialog("<html><b>Entrer le nom de la sauvegarde</b><br>" + msg1);
        if (msg == null || msg.trim().equals("")) {
            AlerteDialogue.alerte("Opération annulée par l'utilisateur !");
            return null;
        } else {
            // Trimming happens before the replacement, so outer spaces are dropped rather than
            // turned into leading or trailing underscores.
            return msg.trim().replace(" ", "_");
        }
    }

    /**
     * A hint appended to the name prompt. Field initialisers run before the constructor body, so
     * it is set before any listener can call get_nom_fich.
     */
    String msg1 = "Par exemple : <i> sauvegarde du 21 déc 2015";
    /**
     * Shared by every save and restore path. It is written by a handler or by recuperer_bd_xls and
     * read later by the save method or its worker thread.
     */
    private String nomFichier = null;

    /**
     * Runs synchronously on the calling thread with no blocker. It saves first and only then
     * records the same type code through Save_type_info.
     */
    private void sauvegarder_sql(final int type) {
        Save_bd.sauvegarder_sql(nomFichier, type);
        Save_type_info.set_type_info(type);
    }

    private void sauvegarder_xls() {
        // The flag is raised before the blocker thread starts, and the worker below is the only
        // place on this path that lowers it.
        Bloqueur_ajax.BLOQUE_AJAX = true;
        new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 150).start();
        new Thread() {
            @Override
            public void run() {
                // The worker reads nomFichier when it runs, not when it was created, so the field
                // must keep the chosen name until then.
                boolean bol = Save_bd.sauvegarder_xls(nomFichier);
                // The flag is cleared before the result dialog whatever the outcome, so a failed
                // save does not leave the blocker flag set.
                Bloqueur_ajax.BLOQUE_AJAX = false;
                if (bol) {
                    AlerteDialogue.alerte("Terminée...");
                } else {
                    AlerteDialogue.erreur("ECHEC...");
                }
            }
        }.start();
    }

    private void sauvegarder_rapide() {
        Bloqueur_ajax.BLOQUE_AJAX = true;
        new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 150).start();
        new Thread() {
            @Override
            public void run() {
                // Same flow as sauvegarder_xls, except that success also leads to the OnOff call
                // below.
                boolean bol = Save_bd.sauvegarder_rapide(nomFichier);
                Bloqueur_ajax.BLOQUE_AJAX = false;
                if (bol) {
                    AlerteDialogue.alerte("Terminée...");
                    // Reached only when Save_bd.sauvegarder_rapide returned true. On failure, only
                    // the error dialog appears.
                    OnOff.arreterProgrammeSansAvertissement();
                } else {
                    AlerteDialogue.erreur("ECHEC...");
                }
            }
        }.start();
    }

    /**
     * Delegates entirely to LoginPanel.bloque_etat_veille_static. It chooses no file and leaves
     * nomFichier untouched.
     */
    private void recuperer_bd_simple() {
        LoginPanel.bloque_etat_veille_static();
    }

    private void recuperer_bd_sql() {
        // Shows the manual restore steps only. Nothing here touches the database or nomFichier.
        AlerteDialogue.alerte("<html><h1>PROCEDURE POUR SQL</h1><br>"
                + "<h3><b><i>Faites-vous assister !</b>"
                + "<br><br>0- Rassurez-vous que vous avez un bon fichier de sauvegarde obtenu à partir de Scolux"
                + "<br>1- A l'aide d'un SGBD, supprimer la BD en cours (Opération irréversible)"
                + "<br>2- Lancer l'application en refusant l'initialisation des données (juste BD créée)"
                + "<br>3- A partir du SGBD, importer les données de votre fichier SQL dans la BD nouvellement créée"
                + "<br>4- Relancer votre Scolux et tout est OK.");
    }

    private void recuperer_bd_xls() {
        // A modal LOAD dialog, so setVisible returns only after the user picks a file or cancels.
        FileDialog fileDialog = new FileDialog(MainFrame.fenetre, "Choisir le fichier de sauvegarde .xls", FileDialog.LOAD);
        fileDialog.setVisible(true);
        String chRep = fileDialog.getDirectory();
        String chFich = fileDialog.getFile();
        // getFile returns null on cancel. Otherwise directory and file are joined with "/"; for
        // example, "backups" and "x.xls" give "backups/x.xls".
        if (chFich != null) {
            nomFichier = chRep + "/" + chFich;
        } else {
            // dialog cancelled: do not reuse a name left over from a previous save
            nomFichier = null;
        }
        if (nomFichier != null) {
            // As in the save paths, the flag is raised before the blocker starts and is lowered by
            // the worker thread once Save_bd returns.
            Bloqueur_ajax.BLOQUE_AJAX = true;
            new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 100).start();
            AlerteDialogue.alerte("Lancer");
            new Thread() {
                @Override
                public void run() {
                    // The call's result, if any, is not checked, so the completion message is
                    // shown whatever happened during the restore.
                    Save_bd.recuperer_bd_xls(nomFichier);
                    Bloqueur_ajax.BLOQUE_AJAX = false;
                    AlerteDialogue.alerte("Récupération terminée...");
                }
            }.start();
        }
    }
}
