/*
 * Plain data record for one row: ID, fav flag, word text and translation.
 */
package ir.cybezo.Kingzabankonkur.Word;

public class Word {
    public int ID,fav;
    public String Word, Translation;

}
