/*
 * Reads and writes a single SlotUnit with Jackson's streaming API, using the same token walk as
 * the Slot mapper, which calls it once per array element. parse returns null for anything that is
 * not an object. parseField fills five known field names and ignores the rest. On output the two
 * integer levels are always written, while the string fields are written only when set.
 */
package com.synovik.mediation.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SlotUnit$$JsonObjectMapper` : JsonMapper<SlotUnit>() {
    @Override
    override fun parse(jsonParser: JsonParser): SlotUnit? {
        val slotunit: SlotUnit = SlotUnit()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName
            jsonParser.nextToken()
            parseField(slotunit, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return slotunit
    }

    override fun parseField(slotunit: SlotUnit, fieldName: String?, jsonParser: JsonParser) {
        if ("adSource" == fieldName) {
            // A JSON null or a non-scalar value gives null, which clears adSource.
            slotunit.adSource = jsonParser.valueAsString
        } else if ("adtype" == fieldName) {
            slotunit.adtype = jsonParser.valueAsString
        } else if ("impressLevel" == fieldName) {
            // Jackson returns 0 when the value is null or cannot be converted, so a null or
            // malformed level reads as 0.
            slotunit.impressLevel = jsonParser.valueAsInt
        } else if ("reqLevel" == fieldName) {
            slotunit.reqLevel = jsonParser.valueAsInt
        } else if ("unitId" == fieldName) {
            // A null value keeps the empty-string default instead of clearing unitId.
            slotunit.unitId = jsonParser.valueAsString ?: slotunit.unitId
        }
    }

    @Override
    override fun serialize(obj: SlotUnit, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val adSource: String? = obj.adSource
        if (adSource != null) {
            jsonGenerator.writeFieldName("adSource")
            jsonGenerator.writeString(adSource)
        }
        val adtype: String? = obj.adtype
        if (adtype != null) {
            jsonGenerator.writeFieldName("adtype")
            jsonGenerator.writeString(adtype)
        }
        // These are written unconditionally, so a unit parsed without levels is written back with
        // 0 for each.
        jsonGenerator.writeFieldName("impressLevel")
        jsonGenerator.writeNumber(obj.impressLevel)
        jsonGenerator.writeFieldName("reqLevel")
        jsonGenerator.writeNumber(obj.reqLevel)
        val unitId: String = obj.unitId
        if (unitId != null) {
            jsonGenerator.writeFieldName("unitId")
            jsonGenerator.writeString(unitId)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
