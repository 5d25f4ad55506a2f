/*
 * Maps a Contentful FAQ entry and its linked question entries into a title and an ordered list of
 * questions.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

/** Frequently asked questions: a title and its questions with their answers. */
data class FaqEntry(
    val id: String,
    val title: String?,
    val questions: List<Question>
) {
    data class Question(val id: String, val question: String?, val answer: String?)

    class FaqParser : EntryMapper<FaqEntry> {
        override fun mapEntry(entry: CDAEntry) = FaqEntry(
            id = entry.id(),
            title = entry.getField("title"),
            questions = entry.parseList("questions", QuestionParser)
        )
    }

    /**
     * Maps each linked question entry. A missing question or answer stays null.
     */
    private object QuestionParser : EntryMapper<Question> {
        override fun mapEntry(entry: CDAEntry) = Question(entry.id(), entry.getField("question"), entry.getField("answer"))
    }

    companion object {
        const val CONTENT_TYPE = "faq"

        @JvmField
        val PARSER = FaqParser()
    }
}
