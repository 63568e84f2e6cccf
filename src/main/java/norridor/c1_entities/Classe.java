/*
 * Holds one class's identity and the tables its marks are loaded into. The constructor fills all
 * six slots of dicoSeq and all three of dicoTrim, so no slot is null after construction, and
 * dicoAnn is created with the field. The Hashtables are raw and public, so their key and value
 * types are fixed only by the code that fills them.
 */
package norridor.c1_entities;

import java.util.Hashtable;

/**
 * A class (table listeDesClasses). The dictionaries hold the marks of its students per period,
 * as ServiceDeCalculImpl loads them.
 */
public class Classe {
    private String code, nom, classCorresp, sous_systeme;
    private int niveau;
    public Hashtable[] dicoSeq = new Hashtable[6];
    public Hashtable[] dicoTrim = new Hashtable[3];
    public Hashtable dicoAnn = new Hashtable();

    public Classe(String code, String nom, String classCorresp, int niveau, String sous_systeme) {
        this.code = code;
        this.nom = nom;
        this.classCorresp = classCorresp;
        this.niveau = niveau;
        this.sous_systeme = sous_systeme;
        for (int i = 0; i < 6; i++) dicoSeq[i] = new Hashtable();
        for (int i = 0; i < 3; i++) dicoTrim[i] = new Hashtable();
    }

    public String getCode() { return code; }
    public String getNom() { return nom; }
    public String getClassCorresp() { return classCorresp; }
    public int getNiveau() { return niveau; }
    public String getSous_systeme() { return sous_systeme; }
}
