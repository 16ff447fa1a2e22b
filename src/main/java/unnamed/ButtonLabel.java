/*
 * Renders one fixed button label chosen by kind. c takes the composer from its second argument and
 * a flags int from its third, and ignores the first. It asks the composer's P whether to emit; if
 * so it calls TextKt.Text with that kind's label, and otherwise it calls S. Every branch returns Unit.INSTANCE,
 * so callers get the same value whether or not anything was emitted.
 */
package unnamed;

import kotlin.Unit;

public final class ButtonLabel implements ScopedContent {
    /**
     * Chosen once at construction and read on every call to c. Being a byte, it may also hold
     * negative values, which reach the default branch.
     */
    public final byte kind;

    public ButtonLabel(byte kind) {
        this.kind = kind;
    }

    /**
     * The same composer and flags pattern repeats in each branch, so a change to how the flags are
     * tested must be made in all twenty-six branches.
     */
    public final Object c(Object scope, Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Unboxing changedObject throws NullPointerException on null and ClassCastException on any
                // non-Integer, before P is consulted.
                int intValue = (Integer) changedObject;
                // P gets bit 0 of the flags and whether bits 0 and 4 together differ from 16. For
                // flags 16 this gives 0 and false; for flags 17 it gives 1 and true; for flags 0
                // it gives 0 and true.
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    // Only the label differs between branches; every other argument, including the
                    // composer and the trailing ints, is the same in all cases.
                    TextKt.Text("Ouvrir GitHub", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // Runs only when P returns false; no label is emitted on this path.
                    composer.S();
                }
                return Unit.INSTANCE;
            // Same flag test and call as case 0, differing only in its label.
            case 1:
                Composer composer2 = (Composer) composerObject;
                int intValue2 = (Integer) changedObject;
                if (composer2.P(intValue2 & 1, (intValue2 & 17) != 16)) {
                    TextKt.Text("Vérifier", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            // Pairs with case 5, which holds the matching disconnect label; keep the two
            // consistent if one is reworded.
            case 2:
                Composer composer3 = (Composer) composerObject;
                int intValue3 = (Integer) changedObject;
                if (composer3.P(intValue3 & 1, (intValue3 & 17) != 16)) {
                    TextKt.Text("Connecter GitHub", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            // The label text is passed as a literal, with no lookup by key in this class.
            case 3:
                Composer composer4 = (Composer) composerObject;
                int intValue4 = (Integer) changedObject;
                if (composer4.P(intValue4 & 1, (intValue4 & 17) != 16)) {
                    TextKt.Text("Page des versions", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                } else {
                    composer4.S();
                }
                return Unit.INSTANCE;
            // Shares its label with case 11, but the two are separate branches, so editing one
            // leaves the other unchanged.
            case 4:
                Composer composer5 = (Composer) composerObject;
                int intValue5 = (Integer) changedObject;
                if (composer5.P(intValue5 & 1, (intValue5 & 17) != 16)) {
                    TextKt.Text("Retirer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composer5.S();
                }
                return Unit.INSTANCE;
            // Counterpart of the connect label in case 2.
            case 5:
                Composer composer6 = (Composer) composerObject;
                int intValue6 = (Integer) changedObject;
                if (composer6.P(intValue6 & 1, (intValue6 & 17) != 16)) {
                    TextKt.Text("Déconnecter GitHub", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                } else {
                    composer6.S();
                }
                return Unit.INSTANCE;
            // One of three kinds, with 22 and 23, that render this same close label.
            case 6:
                Composer composer7 = (Composer) composerObject;
                int intValue7 = (Integer) changedObject;
                if (composer7.P(intValue7 & 1, (intValue7 & 17) != 16)) {
                    TextKt.Text("Fermer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262142);
                } else {
                    composer7.S();
                }
                return Unit.INSTANCE;
            // Sign-in label; it uses the same composer and flags handling as every other branch.
            case 7:
                Composer composer8 = (Composer) composerObject;
                int intValue8 = (Integer) changedObject;
                if (composer8.P(intValue8 & 1, (intValue8 & 17) != 16)) {
                    TextKt.Text("Se connecter avec Google", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262142);
                } else {
                    composer8.S();
                }
                return Unit.INSTANCE;
            // Account-removal label, distinct from the shorter delete label of case 9.
            case 8:
                Composer composer9 = (Composer) composerObject;
                int intValue9 = (Integer) changedObject;
                if (composer9.P(intValue9 & 1, (intValue9 & 17) != 16)) {
                    TextKt.Text("Supprimer mon compte de la communauté", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.S();
                }
                return Unit.INSTANCE;
            // Plain delete label, rendered by kind 9 alone.
            case 9:
                Composer composer10 = (Composer) composerObject;
                int intValue10 = (Integer) changedObject;
                if (composer10.P(intValue10 & 1, (intValue10 & 17) != 16)) {
                    TextKt.Text("Supprimer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262142);
                } else {
                    composer10.S();
                }
                return Unit.INSTANCE;
            // First of five paths (10, 12, 18, 19 and default) that render the same cancel label.
            case 10:
                Composer composer11 = (Composer) composerObject;
                int intValue11 = (Integer) changedObject;
                if (composer11.P(intValue11 & 1, (intValue11 & 17) != 16)) {
                    TextKt.Text("Annuler", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composer11.S();
                }
                return Unit.INSTANCE;
            // Same label as case 4.
            case 11:
                Composer composer12 = (Composer) composerObject;
                int intValue12 = (Integer) changedObject;
                if (composer12.P(intValue12 & 1, (intValue12 & 17) != 16)) {
                    TextKt.Text("Retirer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composer12.S();
                }
                return Unit.INSTANCE;
            // Cancel label again, identical to case 10.
            case 12:
                Composer composer13 = (Composer) composerObject;
                int intValue13 = (Integer) changedObject;
                if (composer13.P(intValue13 & 1, (intValue13 & 17) != 16)) {
                    TextKt.Text("Annuler", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                } else {
                    composer13.S();
                }
                return Unit.INSTANCE;
            // Refuse label, paired with the allow label of cases 14 and 15.
            case 13:
                Composer composer14 = (Composer) composerObject;
                int intValue14 = (Integer) changedObject;
                if (composer14.P(intValue14 & 1, (intValue14 & 17) != 16)) {
                    TextKt.Text("Refuser", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composer14.S();
                }
                return Unit.INSTANCE;
            // Allow label; case 15 renders identical text.
            case 14:
                Composer composer15 = (Composer) composerObject;
                int intValue15 = (Integer) changedObject;
                if (composer15.P(intValue15 & 1, (intValue15 & 17) != 16)) {
                    TextKt.Text("Autoriser", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                } else {
                    composer15.S();
                }
                return Unit.INSTANCE;
            // Duplicate of case 14, kept as its own branch.
            case 15:
                Composer composer16 = (Composer) composerObject;
                int intValue16 = (Integer) changedObject;
                if (composer16.P(intValue16 & 1, (intValue16 & 17) != 16)) {
                    TextKt.Text("Autoriser", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 262142);
                } else {
                    composer16.S();
                }
                return Unit.INSTANCE;
            // The label ends with a single ellipsis character rather than three dots; keep that
            // character if the text is edited.
            case 16:
                Composer composer17 = (Composer) composerObject;
                int intValue17 = (Integer) changedObject;
                if (composer17.P(intValue17 & 1, (intValue17 & 17) != 16)) {
                    TextKt.Text("Ne plus imposer…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                } else {
                    composer17.S();
                }
                return Unit.INSTANCE;
            // The opposite action of case 16, also ending in the ellipsis character.
            case 17:
                Composer composer18 = (Composer) composerObject;
                int intValue18 = (Integer) changedObject;
                if (composer18.P(intValue18 & 1, (intValue18 & 17) != 16)) {
                    TextKt.Text("Imposer ce niveau…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 262142);
                } else {
                    composer18.S();
                }
                return Unit.INSTANCE;
            // Cancel label, as in case 10.
            case 18:
                Composer composer19 = (Composer) composerObject;
                int intValue19 = (Integer) changedObject;
                if (composer19.P(intValue19 & 1, (intValue19 & 17) != 16)) {
                    TextKt.Text("Annuler", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 262142);
                } else {
                    composer19.S();
                }
                return Unit.INSTANCE;
            // Cancel label once more, as in cases 10, 12 and 18.
            case 19:
                Composer composer20 = (Composer) composerObject;
                int intValue20 = (Integer) changedObject;
                if (composer20.P(intValue20 & 1, (intValue20 & 17) != 16)) {
                    TextKt.Text("Annuler", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                } else {
                    composer20.S();
                }
                return Unit.INSTANCE;
            // Retry-download label, used by kind 20 alone.
            case 20:
                Composer composer21 = (Composer) composerObject;
                int intValue21 = (Integer) changedObject;
                if (composer21.P(intValue21 & 1, (intValue21 & 17) != 16)) {
                    TextKt.Text("Relancer le téléchargement", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                } else {
                    composer21.S();
                }
                return Unit.INSTANCE;
            // Stop-comparison label; case 24 holds the matching label that starts a comparison.
            case 21:
                Composer composer22 = (Composer) composerObject;
                int intValue22 = (Integer) changedObject;
                if (composer22.P(intValue22 & 1, (intValue22 & 17) != 16)) {
                    TextKt.Text("Arrêter la comparaison", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                } else {
                    composer22.S();
                }
                return Unit.INSTANCE;
            // Close label, identical to case 6.
            case 22:
                Composer composer23 = (Composer) composerObject;
                int intValue23 = (Integer) changedObject;
                if (composer23.P(intValue23 & 1, (intValue23 & 17) != 16)) {
                    TextKt.Text("Fermer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                } else {
                    composer23.S();
                }
                return Unit.INSTANCE;
            // Close label, identical to cases 6 and 22.
            case 23:
                Composer composer24 = (Composer) composerObject;
                int intValue24 = (Integer) changedObject;
                if (composer24.P(intValue24 & 1, (intValue24 & 17) != 16)) {
                    TextKt.Text("Fermer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262142);
                } else {
                    composer24.S();
                }
                return Unit.INSTANCE;
            // Last explicit kind; its ellipsis-ended label pairs with the stop label of case 21.
            case 24:
                Composer composer25 = (Composer) composerObject;
                int intValue25 = (Integer) changedObject;
                if (composer25.P(intValue25 & 1, (intValue25 & 17) != 16)) {
                    TextKt.Text("Comparer…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                } else {
                    composer25.S();
                }
                return Unit.INSTANCE;
            // Any kind outside 0 to 24, including negative bytes, renders the cancel label instead
            // of failing.
            default:
                Composer composer26 = (Composer) composerObject;
                int intValue26 = (Integer) changedObject;
                if (composer26.P(intValue26 & 1, (intValue26 & 17) != 16)) {
                    TextKt.Text("Annuler", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 262142);
                } else {
                    composer26.S();
                }
                return Unit.INSTANCE;
        }
    }
}
