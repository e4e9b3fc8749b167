/*
 * Converts Slot objects to and from JSON using Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse checks that it is at an object, then for each field
 * moves to the value and passes it to parseField, which fills slotId, slotUnits and times. Slot
 * units are handed to the shared SlotUnit mapper in both directions, one array element per call.
 * serialize writes only non-null fields, but keeps null entries inside times.
 */
package com.synovik.mediation.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Slot$$JsonObjectMapper` : JsonMapper<Slot>() {
    @Override
    override fun parse(jsonParser: JsonParser): Slot? {
        val slot: Slot = Slot()
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value is skipped whole and yields null, so a malformed element inside
        // slotUnits is left out of the list.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // For each field the parser steps from the name to its value; skipChildren then jumps past
        // any array or object that parseField did not read, such as the nested value of an unknown
        // field.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName
            jsonParser.nextToken()
            parseField(slot, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return slot
    }

    override fun parseField(slot: Slot, fieldName: String?, jsonParser: JsonParser) {
        if ("slotId" == fieldName) {
            // A JSON null gives null here, which keeps the empty-string default.
            slot.slotId = jsonParser.valueAsString ?: slot.slotId
        } else if ("slotUnits" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val slotUnits: ArrayList<SlotUnit?> = ArrayList()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    slotUnits.add(slotUnitMapper.parse(jsonParser))
                }
                // Elements that were not objects came back as null and are dropped, so [{...}, 3]
                // gives a one-unit list.
                slot.slotUnits = slotUnits.filterNotNull()
            } else {
                // A null or any other non-array value clears the list.
                slot.slotUnits = null
            }
        } else if ("times" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val times: ArrayList<Int?> = ArrayList()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    // Nulls stay in place, so [5, null, 7] becomes [5, null, 7], and serialize
                    // writes the null back out.
                    val tmp: Int? = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
                    times.add(tmp)
                }
                slot.times = times
            } else {
                slot.times = null
            }
        }
    }

    @Override
    override fun serialize(obj: Slot, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val slotId: String = obj.slotId
        if (slotId != null) {
            jsonGenerator.writeFieldName("slotId")
            jsonGenerator.writeString(slotId)
        }
        val slotUnits: List<SlotUnit?>? = obj.slotUnits
        if (slotUnits != null) {
            jsonGenerator.writeFieldName("slotUnits")
            jsonGenerator.writeStartArray()
            for (`object` in slotUnits) {
                if (`object` != null) {
                    slotUnitMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val times: List<Int?>? = obj.times
        if (times != null) {
            jsonGenerator.writeFieldName("times")
            jsonGenerator.writeStartArray()
            for (intValue in times) {
                if (intValue != null) {
                    jsonGenerator.writeNumber(intValue)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and shared by parse and serialize.
         */
        private val slotUnitMapper: JsonMapper<SlotUnit> = LoganSquare.mapperFor(SlotUnit::class.java)
    }
}
