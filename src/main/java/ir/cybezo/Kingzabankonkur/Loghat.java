/*
 * Plain holder for one word entry: its ID, word, translation, test and wrong-answer counts, and
 * favourite flag.
 */
package ir.cybezo.Kingzabankonkur;

public class Loghat {
    int ID;
    String Word;
    String Translation;
    int TestCount;
    int WrongAnsw;
    int IsFave;
}
