/*
 * Reads fabric.mod.json from the test classpath and follows its one mixins entry to the mixin
 * config. It then loads by name every class listed under mixins and client, prefixed with the
 * config's package.
 */
package fr.norrafen.anonymizer

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Test

/** No mixin is applied outside Fabric's loader, so this checks at least that each one is declared. */
class MixinConfigTest {

    private fun json(resource: String) =
        Json.parseToJsonElement(javaClass.getResource(resource)!!.readText()).jsonObject

    @Test
    fun `fabric mod json names the mixin config, and every mixin it lists exists`() {
        // single() fails the test if fabric.mod.json lists any number of mixin configs other than
        // one.
        val config = json("/" + json("/fabric.mod.json").getValue("mixins").jsonArray.single().jsonPrimitive.content)
        val mixins = listOf("mixins", "client").flatMap { config.getValue(it).jsonArray }

        for (mixin in mixins) {
            // Class.forName throws for a listed name with no class behind it, which fails the
            // test.
            Class.forName(config.getValue("package").jsonPrimitive.content + "." + mixin.jsonPrimitive.content)
        }
    }
}
