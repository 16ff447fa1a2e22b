/*
 * Suspending helpers for a scroll session and a text service. One sets an animation's target and
 * runs it. The other searches for a range in text and applies the result as the field's selection.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** Fixe la cible de [animation] puis la déroule dans cette session de défilement. */
internal suspend fun ScrollSession.updateOffsets(
    animation: ScrollAnimation,
    responder: ScrollResponder,
    request: ScrollRequest,
    offset: Long,
    job: Job
) {
    // The target is set before running, so the steps read the new value.
    animation.target = responder.targetOffset(request, offset)
    animation.run(ScrollStep(responder, animation, job, this), NodeCallback(responder, animation, request, 4))
}

/**
 * Cherche la plage correspondant à [range] dans [text] et, si elle a changé et que le
 * texte et la correspondance d'offsets sont toujours les mêmes, l'applique comme sélection.
 */
internal suspend fun TextService.updateTextRange(
    text: String,
    range: TextRange,
    original: TextRange?,
    model: TextFieldModel,
    translator: OffsetTranslator
) {
    val found = if (text.isNotEmpty() && !range.collapsed) {
        val lookup = SelectionLookup(range, null, this, text)
        withContext<TextRange?>(context, ServiceTask(this, lookup, null, 4))
    } else {
        null
    }
    if (found != null) {
        val packed = found.packedValue
        // The packed value holds one offset in the high 32 bits and one in the low 32;
        // 0x0000000500000009 yields 5 and 9, each mapped through the translator.
        val mapped = textRangeOf(
            translator.map((packed shr 32).toInt()),
            translator.map((packed and 0xffffffffL).toInt())
        )
        // The lookup suspends, so the text and the translator are checked again to be sure the
        // mapped range still fits the model.
        if (mapped != original && model.snapshot().value.text == text && translator === model.translator) {
            model.valueSink.send(TextFieldModel.withSelection(model.snapshot().value, mapped))
            model.pendingSelection = mapped
        }
    }
}
